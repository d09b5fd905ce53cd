/*
 * Stores encoded report events as separate files in per-session directories and keeps each
 * directory within a limit read from the settings provider. writeEvent encodes the event and names
 * its file from a counter shared by every write on the instance. It writes the file through
 * SessionFileStore.getSessionFile, then lists that directory with a filter, sorts it and deletes
 * entries from the front of the sorted list until the limit holds. Static helpers read and write
 * whole files as UTF-8, and the listing methods collect files and session names from the store's
 * directories.
 */
package app.sessionstore;

import app.files.FileComparators;
import app.files.FileFilters;
import app.serialization.EventTransform;
import app.strings.FunctionInvoker;
import app.util2.ReportEvent;

import com.google.firebase.crashlytics.internal.common.h_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionFileManager {
  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
  public static final int MAX_COMPLETE_SESSIONS = 15;
  public static final EventTransform EVENT_TRANSFORM = new EventTransform();
  public static final FileComparators EVENT_COMPARATOR = new FileComparators(5);
  public static final FileFilters EVENT_FILTER = new FileFilters(4);
  public final h_2 fileLogger;
  public final com.google.firebase.crashlytics.internal.settings.c_2 settingsProvider;
  public final SessionFileStore sessionFileStore;
  /**
   * Starts at zero and is not restored from disk, so numbering restarts with each new instance.
   */
  public final AtomicInteger eventCounter = new AtomicInteger(0);

  public SessionFileManager(SessionFileStore sessionFileStore, com.google.firebase.crashlytics.internal.settings.c_2 settingsProvider, h_2 fileLogger) {
    this.sessionFileStore = sessionFileStore;
    this.settingsProvider = settingsProvider;
    this.fileLogger = fileLogger;
  }

  public static void deleteFiles(List list) {
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      ((File)iterator.next()).delete();
    }
  }

  public static String readFileAsString(File file) throws IOException {
    byte[] buffer = new byte[8192];
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try(FileInputStream fileInputStream = new FileInputStream(file)) {
      while(true) {
        int read = fileInputStream.read(buffer);
        if(read <= 0) {
          break;
        }
        byteArrayOutputStream.write(buffer, 0, read);
      }
      // Decoding happens only after the whole file is buffered, which keeps a multi-byte UTF-8
      // character that spans two 8192-byte reads intact.
      return new String(byteArrayOutputStream.toByteArray(), SessionFileManager.UTF8_CHARSET);
    }
  }

  public static void writeFile(File file, String s) throws IOException {
    // FileOutputStream truncates an existing file, so the string replaces the old content; the
    // writer is closed and flushed even if write throws.
    try(OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), SessionFileManager.UTF8_CHARSET)) {
      outputStreamWriter.write(s);
    }
  }

  public final ArrayList listAllFiles() {
    ArrayList allFiles = new ArrayList();
    SessionFileStore sessionMetaFileManager = this.sessionFileStore;
    // Files of listHolder and markedRef are sorted together, then stateHolder's files are sorted
    // separately and appended, so they always come last; a directory that can't be listed adds
    // nothing.
    allFiles.addAll(SessionFileStore.toList(((File)sessionMetaFileManager.listHolder).listFiles()));
    allFiles.addAll(SessionFileStore.toList(((File)sessionMetaFileManager.markedRef).listFiles()));
    FileComparators comparator = SessionFileManager.EVENT_COMPARATOR;
    Collections.sort(allFiles, comparator);
    List list = SessionFileStore.toList(((File)sessionMetaFileManager.stateHolder).listFiles());
    Collections.sort(list, comparator);
    allFiles.addAll(list);
    return allFiles;
  }

  public final NavigableSet listSessionIds() {
    // The TreeSet orders names naturally and drops duplicates, and the descending view reverses
    // that order, e.g. "a", "c", "b" iterate as c, b, a.
    return new TreeSet(SessionFileStore.toList(((File)this.sessionFileStore.baseDir).list())).descendingSet();
  }

  public final void writeEvent(ReportEvent event, String sessionId, boolean repeat) {
    SessionFileStore sessionMetaFileManager = this.sessionFileStore;
    int maxEventCount = this.settingsProvider.b().a.a;
    EVENT_TRANSFORM.getClass();
    String serialisedEvent = EventTransform.ENCODER.encode(event);
    int eventNumber = this.eventCounter.getAndIncrement();
    // Ten-digit zero padding, e.g. 42 becomes "0000000042", makes names for non-negative counts
    // sort numerically as plain strings.
    String eventFileId = String.format(Locale.US, "%010d", eventNumber);
    String eventFilename = FunctionInvoker.join("event", eventFileId, repeat ? "_" : "");

    // A failed write is swallowed, and trimming still runs.
    try {
      File eventsFile = sessionMetaFileManager.getSessionFile(sessionId, eventFilename);
      writeFile(eventsFile, serialisedEvent);
    }
    catch(IOException ignored) {}

    FileFilters myDirnameFilter = new FileFilters(5);
    sessionMetaFileManager.getClass();
    File dir = new File((File)sessionMetaFileManager.baseDir, sessionId);
    dir.mkdirs();
    List sessionFileList = SessionFileStore.toList(dir.listFiles(myDirnameFilter));
    Collections.sort(sessionFileList, new FileComparators(6));
    int size = sessionFileList.size();
    Iterator iterator = sessionFileList.iterator();
    // Removes files until no more than the configured number remain.
    while(iterator.hasNext()) {
      // With a limit of 64 and 66 files, the first two sorted files are removed, then size is 64
      // and the method returns.
      if(size <= maxEventCount) {
        return;
      }
      Object next = iterator.next();
      // The delete result isn't checked, so size drops even when a file stays.
      SessionFileStore.deleteRecursively(((File)next));
      --size;
    }
  }
}
