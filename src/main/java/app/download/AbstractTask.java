/*
 * Empty abstract base for tasks in this package that run as a Runnable; each subclass supplies its
 * own run.
 */
package app.download;

abstract class AbstractTask implements Runnable {

}
