// Stand-in for the Bukkit API: hands each event to the listeners' @EventHandler methods for its class.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager{
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener,JavaPlugin plugin){
		listeners.add(listener);
	}

	public void call(Object event) throws ReflectiveOperationException{
		for(Listener l:listeners){
			for(Method m:l.getClass().getMethods()){
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0]==event.getClass()){
					try{
						m.invoke(l,event);
					}catch(InvocationTargetException e){
						// Rethrows a handler's exception, whereas Bukkit logs it and goes on to
						// the other handlers.
						throw new RuntimeException(e.getCause());
					}
				}
			}
		}
	}
}
