/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belnonex.pfu.mobile.device;

class EmptyMarker
{
}
