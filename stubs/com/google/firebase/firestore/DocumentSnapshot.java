// Stand-in for a Firebase Firestore document snapshot: its id and fields, mapped back by Gson.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {
  private final String id;
  final Map<String, Object> data;

  DocumentSnapshot(String id, Map<String, Object> data) {
    this.id = id;
    this.data = data;
  }

  public String getId() {
    return id;
  }

  // null for a missing document
  public <T> T toObject(Class<T> valueType) {
    return data == null ? null : FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJson(data), valueType);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DocumentSnapshot && id.equals(((DocumentSnapshot) other).id)
        && Objects.equals(data, ((DocumentSnapshot) other).data);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, data);
  }
}
