/*
 * Marker annotation for fields, kept at runtime so reflection can detect it.
 */
package cx.amber.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExcludeApi
