/*
 * Acts as a state holder for session scheduling, a factory for DispatchWorker instances or a
 * builder for InstallationRecord, depending on how its fields are filled. The three-argument
 * constructor prepares the scheduling state, and the no-argument one leaves every field null for
 * the factory and builder uses. Static helpers create directories, delete file trees and turn
 * nullable arrays into lists. The session methods resolve, create and delete per-session
 * directories under baseDir.
 */
package app.sessionstore;

import android.content.Context;

import androidx.room.m_2;

import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.x_2;
import com.google.firebase.crashlytics.internal.concurrency.d_2;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;
import com.squareup.moshi.y_2;

import app.backends.BackendLookup;

import app.vellerio.ResourceHolder;

import app.dispatch.DispatchRunnable;
import app.dispatch.DispatchScheduler;
import app.dispatch.DispatchWorker;

import app.factories.InstanceFactory;

import app.guards.SyncGuard;

import app.installations.InstallationRecord;

import app.metadata.MetadataStore;
import app.metadata.TrackedValue;

import app.persistence.PersistenceMonitor;
import app.persistence.PersistenceStore;

import app.providers.DependencySource;

import app.storage.MultiDelegate;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

// The fields are shared by several unrelated uses; each member reads them as the type it needs.
public final class SessionFileStore implements InstanceFactory {
  public Object baseDir;
  public Object store;
  public Object stateHolder;
  public Object listHolder;
  public Object markedRef;
  public Object name;
  public Object executor;

  /**
   * stateHolder and baseDir get m_2 objects built with this store, differing only in the boolean
   * flag.
   */
  public SessionFileStore(String name, SessionFileStore parent, d_2 worker) {
    baseDir = new m_2(this, false);
    stateHolder = new m_2(this, true);
    listHolder = new y_2(1);
    markedRef = new AtomicMarkableReference<>(null, false);
    this.name = name;
    store = new MetadataStore(parent);
    executor = worker;
  }

  public static synchronized void ensureDirectory(File file) {
    // An existing directory returns at once; a plain file at the path is deleted first so mkdirs
    // can put a directory there. The method is synchronized on the class, so callers run one at a
    // time.
    if(file.exists()) {
      if(file.isDirectory()) {
        return;
      }
      file.toString();
      file.delete();
    }
    if(!file.mkdirs()) {
      file.toString();
    }
  }

  public static boolean deleteRecursively(File file) {
    // listFiles is null for a plain file or an unreadable directory, which ends the recursion.
    // Children go first because File.delete removes only empty directories, and only the final
    // delete decides the result.
    File[] childFiles = file.listFiles();
    if(childFiles != null) {
      for(Object o: childFiles) {
        SessionFileStore.deleteRecursively(((File)o));
      }
    }

    return file.delete();
  }

  public static List toList(Object[] objArray) {
    // Never returns null: a null array gives an immutable empty list, otherwise a fixed-size list
    // backed by the array that can be sorted but not resized.
    if(objArray == null) {
      return Collections.emptyList();
    }
    return Arrays.asList(objArray);
  }

  @Override
  public Object get() {
    // Each call builds a new DispatchWorker from fresh provider values; name must hold a
    // MultiDelegate whose target is the Context.
    return new DispatchWorker(((Context)((MultiDelegate)this.name).target), ((BackendLookup)((DependencySource)this.store).get()), ((PersistenceStore)((DependencySource)this.executor).get()), ((DispatchScheduler)((ResourceHolder)this.baseDir).get()), ((Executor)((DependencySource)this.stateHolder).get()), ((SyncGuard)((DependencySource)this.listHolder).get()), new x_2(14), new b0_2(13), ((PersistenceMonitor)((DependencySource)this.markedRef).get()));
  }

  public InstallationRecord buildInstallation() {
    // Every missing required value is added with a leading space so one exception names them all,
    // e.g. null status and expiry give "Missing required properties: registrationStatus
    // expiresInSecs".
    String missingField = ((PersistedInstallation$RegistrationStatus)this.store) == null ? " registrationStatus" : "";
    if(((Long)this.stateHolder) == null) {
      missingField = missingField.concat(" expiresInSecs");
    }
    if(((Long)this.listHolder) == null) {
      missingField = missingField + " tokenCreationEpochInSecs";
    }
    if(!missingField.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missingField);
    }
    // The four string values aren't checked here and may be null.
    return new InstallationRecord(((String)this.name), ((PersistedInstallation$RegistrationStatus)this.store), ((String)this.executor), ((String)this.baseDir), ((Long)this.stateHolder), ((Long)this.listHolder), ((String)this.markedRef));
  }

  public void deleteSession(String sessionId) {
    File sessionDirectory = new File(((File)this.baseDir), sessionId);
    // A missing session directory is a no-op.
    if(sessionDirectory.exists()) {
      if(SessionFileStore.deleteRecursively(sessionDirectory)) {
        sessionDirectory.getPath();
      }
    }
  }

  public File getSessionFile(String sessionId, String filename) {
    File sessionDirectory = new File(((File)this.baseDir), sessionId);
    // Creates the session directory on demand; the file itself isn't created.
    sessionDirectory.mkdirs();
    return new File(sessionDirectory, filename);
  }

  public void scheduleSession(String sessionId) {
    m_2 metadataHolder = (m_2)this.stateHolder;

    synchronized(metadataHolder) {
      // Under the holder's lock, a false trySet ends the call; otherwise the reference stays and
      // only its mark turns true, so the check and the mark can't interleave with another caller.
      if(!((TrackedValue)((AtomicMarkableReference)metadataHolder.b).getReference()).trySet(sessionId)) {
        return;
      }
      ((AtomicMarkableReference)metadataHolder.b).set(((AtomicMarkableReference)metadataHolder.b).getReference(), true);
    }

    DispatchRunnable dispatchRunnable = new DispatchRunnable(metadataHolder, 3);
    AtomicReference atomicReference = (AtomicReference)metadataHolder.c;
    // The runnable is installed only into an empty slot. If one is already pending the call
    // returns, and the loop retries only while the slot still reads empty.
    while(!atomicReference.compareAndSet(null, dispatchRunnable)) {
      if(atomicReference.get() != null) {
        return;
      }
    }

    ((d_2)((SessionFileStore)metadataHolder.d).executor).b.a(dispatchRunnable);
  }

  public void setRegistrationStatus(PersistedInstallation$RegistrationStatus persistedInstallation$RegistrationStatus) {
    // Rejects null at once; buildInstallation requires this same value.
    if(persistedInstallation$RegistrationStatus == null) {
      throw new NullPointerException("Null registrationStatus");
    }
    this.store = persistedInstallation$RegistrationStatus;
  }

  public SessionFileStore() {}
}
