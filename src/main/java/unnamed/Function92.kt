package unnamed

/**
 * Function type with nine parameter types [P1]..[P9] and the result type [R].
 */
interface Function92<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : ValueProducer<R>
