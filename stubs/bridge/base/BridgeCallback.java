/* Stand-in for the virtual game engine's component callback: the engine calls on(type, args) for the lifecycle
   events of the apps it runs ("onApplicationCreate", "onActivity", "onIntent", "onActivityBundle"). */
package bridge.base;

public interface BridgeCallback {
    void on(String type, Object[] args);
}
