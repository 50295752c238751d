// Stand-in for Firebase Cloud Storage: objects are files in the system temp folder (see StorageReference).
package com.google.firebase.storage;

public class FirebaseStorage {
  private static final FirebaseStorage INSTANCE = new FirebaseStorage();

  public static FirebaseStorage getInstance() {
    return INSTANCE;
  }

  public StorageReference getReference() {
    return new StorageReference("");
  }
}
