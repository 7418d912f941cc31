/*
 * Contract for an object that supplies a ViewModelRegistry.
 */
package app.mvvm;

public interface ViewModelHost {

    ViewModelRegistry getRegistry();
}
