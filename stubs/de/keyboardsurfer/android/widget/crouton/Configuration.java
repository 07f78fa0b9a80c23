/*
 * Stand-in for the hint banner library's Configuration (not the real one), written from the
 * callers: only the display duration is kept.
 */
package de.keyboardsurfer.android.widget.crouton;

public class Configuration {

	/** Milliseconds the banner stays; zero or negative keeps it until hidden. */
	final int duration;

	private Configuration(Builder builder) {
		duration = builder.duration;
	}

	public static class Builder {
		private int duration;

		public Builder setDuration(int duration) {
			this.duration = duration;
			return this;
		}

		public Configuration build() {
			return new Configuration(this);
		}
	}
}
