// Stand-in for a Firebase Firestore query: equality filters and ordering over the in-memory store.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
  public enum Direction { ASCENDING, DESCENDING }

  final FirebaseFirestore db;
  final String path;
  private final Predicate<Map<String, Object>> where;
  private final Comparator<DocumentSnapshot> order;

  Query(FirebaseFirestore db, String path, Predicate<Map<String, Object>> where, Comparator<DocumentSnapshot> order) {
    this.db = db;
    this.path = path;
    this.where = where;
    this.order = order;
  }

  public Query whereEqualTo(String field, Object value) {
    Object wanted = FirebaseFirestore.plain(value);
    return new Query(db, path, where.and(data -> Objects.equals(data.get(field), wanted)), order);
  }

  public Query orderBy(String field, Direction direction) {
    Comparator<DocumentSnapshot> by = (a, b) -> compare(a.data.get(field), b.data.get(field));
    return new Query(db, path, where, order.thenComparing(direction == Direction.DESCENDING ? by.reversed() : by));
  }

  public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
    return db.listen(this::snapshot, listener);
  }

  private QuerySnapshot snapshot() {
    List<DocumentSnapshot> documents = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> document : db.documents(path).entrySet()) {
      if (where.test(document.getValue())) documents.add(new DocumentSnapshot(document.getKey(), document.getValue()));
    }
    documents.sort(order);
    return new QuerySnapshot(documents);
  }

  // null first, numbers by value, other values by their natural order
  @SuppressWarnings("unchecked")
  private static int compare(Object a, Object b) {
    // Documents lacking the ordered field sort first here and stay in the results, unlike
    // Firestore, where orderBy leaves out every document that lacks that field.
    if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
    if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    return ((Comparable<Object>) a).compareTo(b);
  }
}
