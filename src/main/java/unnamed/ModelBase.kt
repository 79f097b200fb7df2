/*
 * Abstract generic base that forwards its constructor argument to hg3 unchanged.
 */
package unnamed

public abstract class ModelBase<J: dg3> constructor(job: J) : hg3<J>(job) {

}
