/*
 * Packages a map entry and a listener into a Runnable, so the EntryNotifier.notifyEntry call is
 * deferred until run is invoked.
 */
package unnamed;

import java.util.Map;

public final class MapEntryTask implements Runnable {

  public static Runnable create(Map.Entry entry, EntryListener listener) {
    return new MapEntryTask(entry, listener);
  }

  public final Map.Entry entry;
  public final EntryListener listener;

  public MapEntryTask(Map.Entry entry, EntryListener listener) {
    this.entry = entry;
    this.listener = listener;
  }

  @Override
  public void run() {
    EntryNotifier.notifyEntry(entry, listener);
  }
}
