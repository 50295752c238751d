// Stand-in for Firebase Firestore's listener handle: remove() stops the snapshots.
package com.google.firebase.firestore;

public interface ListenerRegistration {
  void remove();
}
