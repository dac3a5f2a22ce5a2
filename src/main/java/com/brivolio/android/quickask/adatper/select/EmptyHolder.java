/*
 * Empty class with no fields, methods or declared constructor.
 */
package com.brivolio.android.quickask.adatper.select;

class EmptyHolder {}
