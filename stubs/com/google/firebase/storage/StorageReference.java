// Stand-in for a Firebase Cloud Storage reference: the object at a path is a file of the system
// temp folder, and its download URL is that file's Uri.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
  private final String path;

  StorageReference(String path) {
    this.path = path;
  }

  public StorageReference child(String pathString) {
    return new StorageReference((path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", ""));
  }

  public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
    try {
      Files.write(file().toPath(), bytes);
      return Tasks.forResult(new UploadTask.TaskSnapshot());
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  public Task<Uri> getDownloadUrl() {
    File file = file();
    if (!file.exists()) return Tasks.forException(new Exception("Object does not exist at location: " + path));
    return Tasks.forResult(Uri.fromFile(file));
  }

  private File file() {
    return new File(System.getProperty("java.io.tmpdir"), "firebase-storage-" + path.replace('/', '_'));
  }
}
