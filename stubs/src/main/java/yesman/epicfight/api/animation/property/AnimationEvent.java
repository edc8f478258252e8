// Stand-in for Epic Fight (host): only what this mod calls.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class AnimationEvent {
    public enum Side {
        CLIENT, SERVER, BOTH;

        public boolean predicate(boolean isLogicalClient) {
            return this == BOTH || (this == CLIENT) == isLogicalClient;
        }
    }

    @FunctionalInterface
    public interface AnimationEventConsumer {
        void fire(LivingEntityPatch<?> entitypatch, StaticAnimation self, Object[] params);
    }

    protected final AnimationEventConsumer event;
    protected final Side side;
    protected Object[] params = new Object[0];

    protected AnimationEvent(AnimationEventConsumer event, Side side) {
        this.event = event;
        this.side = side;
    }

    public static AnimationEvent create(AnimationEventConsumer event, Side side) {
        return new AnimationEvent(event, side);
    }

    public AnimationEvent params(Object... params) {
        this.params = params;
        return this;
    }

    public boolean execute(LivingEntityPatch<?> entitypatch, StaticAnimation animation, boolean isLogicalClient) {
        if (!this.side.predicate(isLogicalClient)) {
            return false;
        }
        this.event.fire(entitypatch, animation, this.params);
        return true;
    }

    public static class TimeStampedEvent extends AnimationEvent {
        protected final float time;

        protected TimeStampedEvent(float time, AnimationEventConsumer event, Side side) {
            super(event, side);
            this.time = time;
        }

        public static TimeStampedEvent create(float time, AnimationEventConsumer event, Side side) {
            return new TimeStampedEvent(time, event, side);
        }

        public float getTime() {
            return this.time;
        }

        public boolean isPassed(float prevElapsed, float elapsed) {
            return prevElapsed <= this.time && this.time < elapsed;
        }

        @Override
        public TimeStampedEvent params(Object... params) {
            super.params(params);
            return this;
        }
    }

    public static class TimePeriodEvent extends AnimationEvent {
        protected final float start;
        protected final float end;

        protected TimePeriodEvent(float start, float end, AnimationEventConsumer event, Side side) {
            super(event, side);
            this.start = start;
            this.end = end;
        }

        public static TimePeriodEvent create(float start, float end, AnimationEventConsumer event, Side side) {
            return new TimePeriodEvent(start, end, event, side);
        }

        public float getStart() {
            return this.start;
        }

        public float getEnd() {
            return this.end;
        }

        public boolean isInWindow(float prevElapsed, float elapsed) {
            if (elapsed <= prevElapsed) {
                return this.start <= prevElapsed && prevElapsed <= this.end;
            }
            return prevElapsed <= this.end && elapsed > this.start;
        }

        @Override
        public TimePeriodEvent params(Object... params) {
            super.params(params);
            return this;
        }
    }
}
