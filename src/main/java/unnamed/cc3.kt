/*
 * Declares no members; it adds four type parameters to q83 of R.
 */
package unnamed

interface cc3<P1,P2,P3,P4,R> : q83<R>
