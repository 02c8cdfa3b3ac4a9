/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.garlatix.christmach.match;

public final class Manifest {
}
