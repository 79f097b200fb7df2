/*
 * Holds an ActivityPickerHost in inner and adds no behaviour.
 */
package unnamed

class WrapperHolder(val inner: ActivityPickerHost) {

}
