package com.cyvenor.tv.base.core.activity.tv.task;

/**
 * The kind of a task that a TV page runs for the task manager, such as the daily sign-in. It
 * travels in the task's jump params and in intent extras, so it is serializable by name. No page
 * names a kind yet; the task manager adds the kinds it hands out.
 */
public enum TaskType {
}
