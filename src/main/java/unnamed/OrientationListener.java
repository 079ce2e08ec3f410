package unnamed;

/**
 * Callback para notificar cambios de orientación.
 */
public interface OrientationListener {
    /**
     * Called with the rotation matrix and the orientation angle each time the orientation changes.
     */
    void onOrientationChange(float[] rotationMatrix, float orientationAngle);
}
