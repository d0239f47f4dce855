/*
 * Two calls a view implements so a presenter can show and hide a busy indicator around a load.
 */
package appusages;

public interface ProgressView {
    void showProgress();
    void hideProgress();
}
