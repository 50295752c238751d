// Stand-in for Firebase Authentication: email and password accounts kept in memory for this
// process; state listeners hear, on the main looper, every sign-in and sign-out.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
  public interface AuthStateListener {
    void onAuthStateChanged(FirebaseAuth auth);
  }

  private static final FirebaseAuth INSTANCE = new FirebaseAuth();
  private final Map<String, FirebaseUser> users = new HashMap<>();
  private final Map<String, String> passwords = new HashMap<>();
  private final List<AuthStateListener> listeners = new ArrayList<>();
  private FirebaseUser currentUser;

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public String getUid() {
    return currentUser == null ? null : currentUser.getUid();
  }

  /**
   * Unlike Firebase, which finishes in the background, this creates the account and signs it in
   * before it returns. It checks neither email format nor password strength. A taken email fails
   * with a plain Exception, not FirebaseAuthUserCollisionException.
   */
  public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    if (users.containsKey(email)) return Tasks.forException(new Exception("The email address is already in use by another account."));
    users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email));
    passwords.put(email, password);
    return signInWithEmailAndPassword(email, password);
  }

  public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    if (!users.containsKey(email)) return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
    if (!passwords.get(email).equals(password)) return Tasks.forException(new Exception("The password is invalid."));
    FirebaseUser user = users.get(email);
    setCurrentUser(user);
    return Tasks.forResult(() -> user);
  }

  public void signOut() {
    setCurrentUser(null);
  }

  public void addAuthStateListener(AuthStateListener listener) {
    listeners.add(listener);
    new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
  }

  public void removeAuthStateListener(AuthStateListener listener) {
    listeners.remove(listener);
  }

  void delete(FirebaseUser user) {
    users.remove(user.email);
    passwords.remove(user.email);
    if (user == currentUser) signOut();
  }

  private void setCurrentUser(FirebaseUser user) {
    currentUser = user;
    for (AuthStateListener listener : new ArrayList<>(listeners)) {
      new Handler(Looper.getMainLooper()).post(() -> listener.onAuthStateChanged(this));
    }
  }
}
