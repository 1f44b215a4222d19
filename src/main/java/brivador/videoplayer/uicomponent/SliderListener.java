package brivador.videoplayer.uicomponent;

/**
 * Told when the user moves a Slider.
 */
public interface SliderListener {

    /** value is the slider's new position, 0 to 100. */
    void onValueChanged(int value);
}
