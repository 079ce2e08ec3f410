package unnamed;

/**
 * Callback that receives a result.
 */
public interface ResultCallback3 {

    /**
     * Invoked with the given {@link ResultData} instance.
     *
     * @param resultData the {@link ResultData} that originated this method call.
     */
    void onResult(ResultData resultData);
}
