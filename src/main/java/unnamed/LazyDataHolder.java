package unnamed;

import com.google.android.gms.internal.measurement.zzib;

/**
 * Holds a source and derives its data from it on demand.
 */
public class LazyDataHolder {

    /**
     * Volatile so the unlocked reads in size, getData and setSource see writes made under the
     * lock.
     */
    public volatile PurchaseSource source;
    public volatile ByteData data;

    static {
        RegistryLoader.load();
    }

    /**
     * @return the size of the data, or of the source if no data is set yet
     */
    public final int size() {
        if (data != null) {
            return ((ByteArrayData) data).bytes.length;
        } else if (source != null) {
            return source.getSize();
        } else {
            // neither data nor source is set
            return 0;
        }
    }

    /**
     * Returns the data, deriving it from the source on first use.
     */
    public final ByteData getData() {
        // Read the data reference into a local variable.
        ByteData result = data;
        // Fast path without locking. Once data is non-null, getData never replaces it.
        if (result != null) {
            return result;
        }
        synchronized (this) {
            // Checks again under the lock so threads racing here all get one result.
            if (data != null) {
                return data;
            }
            if (source == null) {
                // With no source, data settles to EMPTY.
                data = ByteData.EMPTY;
            } else {
                data = source.toByteData();
            }
            return data;
        }
    }

    public final void setSource(PurchaseSource liteMessage) {
        // The first source wins, and later calls are ignored.
        if (source != null) {
            return;
        }

        synchronized (this) {
            if (source != null) {
                return;
            }

            try {
                if (false) {
                    throw (zzib) null;
                }
                source = liteMessage;
                data = null;
            } catch (zzib er) {
                // leaves the holder in the same state as the normal path
                source = liteMessage;
                data = null;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyDataHolder)) {
            return false;
        }

        LazyDataHolder other = (LazyDataHolder) o;
        SourceBase field1 = source;
        SourceBase field2 = other.source;
        if (field1 == null && field2 == null) {
            return getData().equals(other.getData());
        } else if (field1 != null && field2 != null) {
            return field1.equals(field2);
        } else if (field1 != null) {
            // Comparing can set a default source on the other holder, so equals may change it.
            other.setSource(field1.getDefaultSource());
            return field1.equals(other.source);
        } else {
            setSource(field2.getDefaultSource());
            return source.equals(field2);
        }
    }

    @Override
    public int hashCode() {
        // Constant so that equal holders hash alike, whichever of source or data they hold.
        return 1;
    }
}
