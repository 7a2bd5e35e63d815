/*
 * Combines two TaskInfo sources: each descriptor getter asks primary first and, when primary
 * returns null, returns whatever fallback gives for that same getter. The choice is made per
 * getter on every call, so results can mix the two sources. For example, a primary with no tool
 * descriptors but its own layouts yields fallback's tools and primary's layouts. An empty array
 * from primary counts as an answer and is returned, not replaced.
 */
package com.esri.adf.web.data.tasks;

/**
 * A TaskInfo that front ends and consults another instance for any interfaces that are not implemented
 * by the primary source.
 */
class FallbackTaskInfo extends SimpleTaskInfo {
	private static final long serialVersionUID = 1L;
	
	TaskInfo fallback;
	TaskInfo primary;
	
	/**
	 * Neither reference is checked here; primary is dereferenced on every getter call, fallback
	 * only when primary yields null.
	 */
	FallbackTaskInfo(TaskInfo fallback, TaskInfo primary) {
		this.fallback = fallback;
		this.primary = primary;
	}

	@Override
	public TaskActionDescriptorModel[] getActionDescriptors() {
		TaskActionDescriptorModel actionDescriptors[] = primary.getActionDescriptors();
		if(actionDescriptors==null) {
			actionDescriptors = fallback.getActionDescriptors();
		}
		return(actionDescriptors);
	}

	@Override
	public TaskParamDescriptorModel[] getParamDescriptors() {
		TaskParamDescriptorModel[] paramDescriptors = primary.getParamDescriptors();
		if(paramDescriptors==null) {
			paramDescriptors = fallback.getParamDescriptors();
		}
		return(paramDescriptors);
	}

	@Override
	public TaskDescriptor getTaskDescriptor() {
		TaskDescriptor taskDescriptor = primary.getTaskDescriptor();
		if(taskDescriptor==null) {
			taskDescriptor = fallback.getTaskDescriptor();
		}
		return(taskDescriptor);
	}

	@Override
	public TaskToolDescriptorModel[] getToolDescriptors() {
		TaskToolDescriptorModel toolDescriptors[] = primary.getToolDescriptors();
		if(toolDescriptors==null) {
			toolDescriptors = fallback.getToolDescriptors();
		}
		return(toolDescriptors);
	}

	@Override
	public TaskLayout[] getTaskLayout() {
		TaskLayout[] taskLayouts = primary.getTaskLayout();
		if (taskLayouts == null) {
                  taskLayouts = fallback.getTaskLayout();
                }
		return taskLayouts;
	}
}
