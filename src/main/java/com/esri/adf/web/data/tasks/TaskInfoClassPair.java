package com.esri.adf.web.data.tasks;

/**
 * A pair of a task class and a task info class, compared by identity.
 *
 */
class TaskInfoClassPair {

    Class ownerClass;
    Class<? extends TaskInfo> infoClass;

    /**
     * Constructor
     * 
     * @param ownerClass The task class.
     * @param infoClass The info class.
     */
    public TaskInfoClassPair(Class ownerClass, Class<? extends TaskInfo> infoClass) {
        this.ownerClass = ownerClass;
        this.infoClass = infoClass;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || (! (o instanceof TaskInfoClassPair)) )
            return false;

        TaskInfoClassPair that = (TaskInfoClassPair)o;

        return (that.ownerClass == ownerClass && (this.infoClass!=null ? that.infoClass==this.infoClass : that.infoClass==null));
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(ownerClass) + System.identityHashCode(infoClass);
    }

}
