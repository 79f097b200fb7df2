package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * An implementation of {@link MutableList} which wraps a primitive {@code double[]} array.
 */
public final class DoubleArrayList extends AbstractDoubleList implements RandomAccess, MutableList,
        RandomAccessList {

    /**
     * Shared empty list. It is immutable from class load, so mutating calls on it are rejected by
     * ensureIsMutable.
     */
    public static final DoubleArrayList EMPTY = new DoubleArrayList(new double[0], 0);
    static {
        EMPTY.makeImmutable();
    }

    /**
     * The backing store for the list.
     */
    public double[] values;

    /**
     * The size of the list distinct from the length of the array. That is, it is the number of elements set in the list.
     */
    public int size;

    /**
     * Constructs a new mutable {@code DoubleArrayList} with default capacity.
     */
    public DoubleArrayList() {
        // Starts with room for 10 elements.
        this(new double[10], 0);
    }

    /**
     * Constructs a new {@code DoubleArrayList} backed by {@code other}, of which the first {@code size} elements are in use.
     */
    public DoubleArrayList(double[] other, int size) {
        // The array is stored, not copied, so later writes by the caller show through. Slots at
        // and past size are ignored.
        values = other;
        this.size = size;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Shifts the tail left over the removed range. For example, with size 5, removing [1,3)
        // moves elements 3 and 4 to slots 1 and 2, and size becomes 3. Stale values stay past the
        // new size.
        System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public MutableList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // Arrays.copyOf pads the new array with zeros or drops unused slots. The size elements are
        // always kept because capacity is at least size.
        return new DoubleArrayList(Arrays.copyOf(values, capacity), size);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Double)) {
            return -1;
        }
        double unboxedElement = (Double) element;
        int numElems = size();
        for (int i = 0; i < numElems; i++) {
            // == is used here, so NaN is never found and 0.0 matches -0.0. Equals instead compares
            // bits.
            if (values[i] == unboxedElement) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Object set(int index, Object element) {
        // Unboxing happens before the mutability check, so a null or non-Double element throws
        // even on an immutable list.
        double value = (Double) element;
        ensureIsMutable();
        checkIndex(index);
        double previousValue = values[index];
        values[index] = value;
        return previousValue;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        double value = values[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(values, index + 1, values, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();

        Internal.checkNotNull(collection);
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList list = (DoubleArrayList) collection;
        if (list.size == 0) {
            return false;
        }
        // Integer.MAX_VALUE minus a non-negative size cannot overflow, unlike size plus list.size.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }
        int newSize = size + list.size;
        if (newSize > values.length) {
            // Grows to exactly newSize, with no spare room.
            values = Arrays.copyOf(values, newSize);
        }
        System.arraycopy(list.values, 0, values, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public boolean add(Object element) {
        addDouble((Double) element);
        return true;
    }

    public void addDouble(double element) {
        ensureIsMutable();
        if (size == values.length) {
            // Resize to beyond capacity requested so we don't have to immediately resize on the next
            // addition.
            double[] newValues = new double[((size * 3) / 2) + 1];

            System.arraycopy(values, 0, newValues, 0, size);
            values = newValues;
        }

        values[size++] = element;
    }

    @Override
    public void add(int index, Object element) {
        double value = (Double) element;
        ensureIsMutable();

        if ((index < 0) || (index > size)) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // When the array is full, the elements are copied in two pieces, leaving the gap at index.
        if (size < values.length) {
            // Shift everything over to make room
            System.arraycopy(values, index, values, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            double[] newValues = new double[((size * 3) / 2) + 1];

            // Copy the elements to the left of the index
            System.arraycopy(values, 0, newValues, 0, index);

            // Copy the elements to the right of the index
            System.arraycopy(values, index, newValues, index + 1, size - index);
            values = newValues;
        }

        values[index] = value;
        size++;
        modCount++;
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleArrayList)) {
            return super.equals(o);
        }
        DoubleArrayList other = (DoubleArrayList) o;
        if (size != other.size) {
            return false;
        }

        final double[] arr = other.values;
        for (int i = 0; i < size; i++) {
            // Bit comparison makes NaN equal to NaN and 0.0 differ from -0.0. This matches
            // hashCode.
            if (Double.doubleToLongBits(values[i]) != Double.doubleToLongBits(arr[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            long bits = Double.doubleToLongBits(values[i]);
            // Hashes the same bits that equals compares.
            result = (31 * result) + Internal.hashLong(bits);
        }
        return result;
    }
}
