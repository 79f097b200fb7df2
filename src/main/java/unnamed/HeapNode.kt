package unnamed

// Node that keeps a reference to its heap and its position in it
internal interface HeapNode {
    /**
     * The star projection lets one node type point at a heap of any element type.
     */
    var item: BinaryHeap<*>?
    var position: Int
}
