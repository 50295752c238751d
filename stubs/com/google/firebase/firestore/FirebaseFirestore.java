// Stand-in for Firebase Firestore: one in-memory store for this process. Objects become field maps
// by property name through Gson; snapshot listeners hear, on the main looper, every change.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class FirebaseFirestore {
  private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
  static final Gson GSON = new GsonBuilder().serializeNulls().create();
  // collection path -> document id -> fields; a stored map is replaced on write, never changed
  private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
  private final List<Runnable> watches = new ArrayList<>();
  // Tests may set it: the next document get, set or update fails with it, as a lost connection would
  Exception failNext;

  public static FirebaseFirestore getInstance() {
    return INSTANCE;
  }

  public CollectionReference collection(String path) {
    return new CollectionReference(this, path);
  }

  Map<String, Map<String, Object>> documents(String path) {
    return collections.computeIfAbsent(path, p -> new TreeMap<>());
  }

  <T> Task<T> result(T value) {
    Exception failure = failNext;
    failNext = null;
    return failure == null ? Tasks.forResult(value) : Tasks.forException(failure);
  }

  // data null deletes the document
  void write(String path, String id, Map<String, Object> data) {
    if (data == null) documents(path).remove(id);
    else documents(path).put(id, data);
    for (Runnable watch : new ArrayList<>(watches)) watch.run();
  }

  // A value as Firestore keeps it: maps, lists, strings, booleans, numbers as Double
  static Object plain(Object value) {
    return GSON.fromJson(GSON.toJson(value), Object.class);
  }

  <T> ListenerRegistration listen(Supplier<T> snapshot, EventListener<T> listener) {
    Watch<T> watch = new Watch<>(snapshot, listener);
    watches.add(watch);
    watch.run();
    return watch;
  }

  private class Watch<T> implements Runnable, ListenerRegistration {
    private final Supplier<T> snapshot;
    private final EventListener<T> listener;
    private T last;
    private boolean removed;

    Watch(Supplier<T> snapshot, EventListener<T> listener) {
      this.snapshot = snapshot;
      this.listener = listener;
    }

    @Override
    public void run() {
      T now = snapshot.get();
      if (now.equals(last)) return;
      last = now;
      new Handler(Looper.getMainLooper()).post(() -> {
        if (!removed) listener.onEvent(now, null);
      });
    }

    @Override
    public void remove() {
      removed = true;
      watches.remove(this);
    }
  }
}
