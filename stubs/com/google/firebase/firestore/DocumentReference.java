// Stand-in for a Firebase Firestore document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore db;
  private final String path;
  private final String id;

  DocumentReference(FirebaseFirestore db, String path, String id) {
    this.db = db;
    this.path = path;
    this.id = id;
  }

  public Task<DocumentSnapshot> get() {
    return db.result(snapshot());
  }

  @SuppressWarnings("unchecked")
  public Task<Void> set(Object data) {
    if (db.failNext == null) db.write(path, id, (Map<String, Object>) FirebaseFirestore.plain(data));
    return db.result(null);
  }

  public Task<Void> update(String field, Object value) {
    Map<String, Object> old = db.documents(path).get(id);
    if (old == null) return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path + "/" + id));
    Map<String, Object> data = new LinkedHashMap<>(old);
    // A dotted field such as "a.b" is stored here as one top-level key; Firestore would update
    // field b inside map a.
    data.put(field, FirebaseFirestore.plain(value));
    if (db.failNext == null) db.write(path, id, data);
    return db.result(null);
  }

  public Task<Void> delete() {
    db.write(path, id, null);
    return Tasks.forResult(null);
  }

  public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
    return db.listen(this::snapshot, listener);
  }

  private DocumentSnapshot snapshot() {
    return new DocumentSnapshot(id, db.documents(path).get(id));
  }
}
