/*
 * Package-private class with no fields and no behaviour.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

class Placeholder {
    Placeholder() {
        
    }
    
}
