// Stand-in for a Firebase Authentication user: an account of the in-memory FirebaseAuth.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
  private final String uid;
  final String email;

  FirebaseUser(String uid, String email) {
    this.uid = uid;
    this.email = email;
  }

  public String getUid() {
    return uid;
  }

  // Removes the account and signs it out
  public Task<Void> delete() {
    FirebaseAuth.getInstance().delete(this);
    return Tasks.forResult(null);
  }
}
