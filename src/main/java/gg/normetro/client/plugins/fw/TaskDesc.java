/*
 * Annotation kept at runtime for TaskManager and SquirePlugin to read by reflection. Both read its
 * members with no null check, so every task class needs it. priority defaults to 0, and blocking
 * and register default to false.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task to its {@link TaskManager}: higher priorities run first, and a blocking task that acts ends the tick.
 * A task that says register hears the plug-in's events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
