// Stand-in for Firebase Cloud Storage's upload: only its snapshot type, the result of putBytes.
package com.google.firebase.storage;

public class UploadTask {
  public static class TaskSnapshot {
    TaskSnapshot() {
    }
  }
}
