package cn.renvario.community.share;

import android.animation.TypeEvaluator;

public class BackOvershootEvaluator implements TypeEvaluator {

	private final float tension = 1.70158f;
	/**
	 * Passed to easeOut as the duration. With the default 0, easeOut computes 0/0, which
	 * gives NaN.
	 */
	float duration = 0f;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return evaluateOvershoot(fraction, (Float) startValue, (Float) endValue);
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public Float evaluateOvershoot(float fraction, Float startValue, Float endValue) {
		// time / duration reduces back to fraction, so the scale cancels out: e.g. 0.5 * 200 / 200
		// = 0.5.
		return easeOut(fraction * this.duration, startValue, endValue - startValue, this.duration);
	}

	// back easing out: overshoots the end value slightly, then settles
	public Float easeOut(float time, float start, float change, float duration) {
		float s = tension;
		time = (time / duration) - 1;
		// Fraction 0 returns start and fraction 1 returns start + change; in between it overshoots
		// the end by about 10% before settling.
		return change * ((time * time * ((s + 1) * time + s) + 1)) + start;
	}
}
