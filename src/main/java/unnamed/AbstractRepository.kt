package unnamed

/** The root of the repositories. */
abstract class AbstractRepository
