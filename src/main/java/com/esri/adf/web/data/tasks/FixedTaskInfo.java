package com.esri.adf.web.data.tasks;

/**
 * A TaskInfo class that returns explicitly defined model metadata instances.
 */
class FixedTaskInfo extends SimpleTaskInfo {
	private static final long serialVersionUID = 1L;
	
	TaskActionDescriptorModel actionDescriptors[];
	TaskParamDescriptorModel paramDescriptors[];
	TaskDescriptor taskDescriptor;
	TaskLayout[] taskLayouts;
	
	//used to obtain the descriptions that were not explicitly provided (the tool descriptors).
	TaskInfo delegate;

	FixedTaskInfo(TaskDescriptor taskDescriptor, TaskParamDescriptorModel paramDescriptors[], 
			TaskActionDescriptorModel actionDescriptors[], TaskLayout[] taskLayout, TaskInfo delegate) {
		this.taskDescriptor = taskDescriptor;
		this.paramDescriptors = paramDescriptors;
		this.actionDescriptors = actionDescriptors;
		this.taskLayouts = taskLayout;
		this.delegate = delegate;
	}

	@Override
	public TaskToolDescriptorModel[] getToolDescriptors() {
		//this one isn't provided, so will have to thunk over to the delegate copy to get it.
		TaskToolDescriptorModel toolDescriptors[] = null;
		if(this.delegate != null) {
			toolDescriptors = this.delegate.getToolDescriptors();
		}
		return(toolDescriptors);
	}

	@Override
	public TaskActionDescriptorModel[] getActionDescriptors() {
		return(this.actionDescriptors);
	}

	@Override
	public TaskParamDescriptorModel[] getParamDescriptors() {
		return(this.paramDescriptors);
	}

	@Override
	public TaskDescriptor getTaskDescriptor() {
		return(this.taskDescriptor);
	}

	@Override
	public TaskLayout[] getTaskLayout() {
		return taskLayouts;
	}
	
}
