/*
 * Open subclass of AbstractRepository adding no members, so other repositories can extend it.
 */
package unnamed

open class BaseRepository : AbstractRepository()
