// Stand-in for the JavaObject library, on java.lang.reflect: calls a method by name on an object or a class.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	private boolean isStatic;

	@Override
	public void setObject(Object object) {
		super.setObject(object);
		isStatic = false;
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		isStatic = true;
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	/** Calls the public method of that name whose parameters take the arguments. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] params = args == null ? new Object[0] : args;
		Class<?> cls = isStatic ? (Class<?>) getObject() : getObject().getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == params.length && accepts(m.getParameterTypes(), params)
					&& (!isStatic || Modifier.isStatic(m.getModifiers())))
				return m.invoke(isStatic ? null : getObject(), params);
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	private static boolean accepts(Class<?>[] types, Object[] params) {
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (params[i] != null && !t.isInstance(params[i]))
				return false;
		}
		return true;
	}
}
