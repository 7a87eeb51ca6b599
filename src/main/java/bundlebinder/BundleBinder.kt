/*
 * Exposes router.RouteBinder under the bundlebinder name without adding any members.
 */
package bundlebinder

interface BundleBinder : router.RouteBinder
