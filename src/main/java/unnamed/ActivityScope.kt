package unnamed

import javax.inject.Scope

/**
 * Dagger scope of one activity: a binding with it is made once per activity's subcomponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
