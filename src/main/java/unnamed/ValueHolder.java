/*
 * Holds a fixed value and an Evaluator; evaluateAt feeds the frame and interpolation inputs to the
 * evaluator, then returns whatever resolve gives.
 */
package unnamed;

public class ValueHolder<T> {
    public T value = null;
    public final Evaluator<T> evaluator = new Evaluator<>();

    public ValueHolder(T value) {
        this.value = value;
    }

    public final void onUpdate(ValueListener<?, ?> listener){

    }

    public final T evaluateAt(float startFrame, float endFrame, T startValue,
                        T endValue, float percentage, float duration, float localMinFrame) {
        evaluator.evaluate(startFrame, endFrame,
                startValue, endValue,
                percentage, duration, localMinFrame);
        return resolve(evaluator);

    }

    /**
     * By default this ignores the evaluator and returns the stored value; subclasses can override
     * it to compute one.
     */
    public T resolve(Evaluator<T> evaluator) {
        return value;
    }


}
