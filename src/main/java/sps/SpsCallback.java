/*
 * Lets a caller show and hide a loading indicator.
 */
package sps;

public interface SpsCallback {

    void showLoading();

    void hideLoading();

}
