// Stand-in for the vigo SDK's public marker interface, written from this project's callers
// (VigoBootstrapBuilder and VigoSession implement it).
package vigo.sdk;

public interface VigoPublicInterface {
}
