package smart.cleaner.booster.popup;

/**
 * Removes a popup after its fade-out, outside the draw pass.
 */
class PopupRemoveTask implements Runnable {
    private final BoostPopupBuilder popup;

    PopupRemoveTask(BoostPopupBuilder popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // Runs outside the draw pass, so the view tree never changes mid-draw.
        popup.remove();
    }
}
