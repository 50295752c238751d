// Stand-in for a Firebase Firestore collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class CollectionReference extends Query {
  CollectionReference(FirebaseFirestore db, String path) {
    // Firestore orders a collection by document id, but this comparator ties every pair.
    super(db, path, data -> true, (a, b) -> 0);
  }

  public DocumentReference document(String id) {
    return new DocumentReference(db, path, id);
  }

  public Task<DocumentReference> add(Object data) {
    DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    document.set(data);
    return Tasks.forResult(document);
  }
}
