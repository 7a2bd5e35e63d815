package com.esri.adf.web.data.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Represents every node in the result tree.
 * 
 */
public class ResultNode implements Serializable
{
	private static final long			serialVersionUID	= 1L;
	private static final int			INDENT_STEP			= 2;
	
	Object								result;
	ResultDescriptor					descriptor;
	List<ResultNode>					children			= new ArrayList<ResultNode>();
	ResultNode							parent;
	
	/**
	 * Constructs result node with default task result descriptor.
	 * 
	 * @param result
	 *            String value to display
	 * 
	 */
	public ResultNode(String result)
	{
		this(result, ResultDescriptor.STRING_RESULT_DESCRIPTOR, null);
	}
	
	/**
	 * Constructs result node with a custom task result descriptor.
	 * 
	 * @param result
	 *            any object that has no-args public accessor methods that will return the display name and details.
	 * @param displayNameMethodName
	 *            display name method name for result object
	 * @param detailsMethodName
	 *            details method name for result object
	 * 
	 */
	public ResultNode(Object result, String displayNameMethodName, String detailsMethodName, Map<String, String> actionMethodNames,
	        String removeMethodName)
	{
		this(result, new ResultDescriptor(result.getClass(), displayNameMethodName, detailsMethodName, actionMethodNames, removeMethodName));
	}
	
	/**
	 * Constructs result node with a custom task results descriptor.
	 * 
	 * @param result
	 *            the result object
	 * @param descriptor
	 *            result descriptor for this result
	 * 
	 */
	public ResultNode(Object result, ResultDescriptor descriptor)
	{
		this(result, descriptor, null);
	}
	
	/**
	 * Constructs result node with a custom task result descriptor and children.
	 * 
	 * @param result
	 *            the result object
	 * @param descriptor
	 *            result descriptor for this result
	 * @param children
	 *            list of node's children
	 * 
	 */
	public ResultNode(Object result, ResultDescriptor descriptor, List<? extends ResultNode> children)
	{
		if (result == null)
		{
			throw new NullPointerException(messages[1]);
		}
		if (descriptor == null)
		{
			throw new NullPointerException(messages[2]);
		}
		this.result = result;
		this.descriptor = descriptor;
		addChildren(children);
	}
	
	/**
	 * Returns node's display name as provided by node's descriptor.
	 * 
	 * @return display name
	 * 
	 */
	public String getDisplayName()
	{
		return descriptor.getDisplayName(result);
	}
	
	/**
	 * Returns node details as a map of key/value pairs as provided by node's descriptor.
	 * 
	 * @return details
	 * 
	 */
	public Map<String, Object> getDetails()
	{
		return descriptor.getDetails(result);
	}
	
	/**
	 * Returns true if node details are available, false otherwise.
	 * 
	 * @return boolean flag
	 * 
	 */
	public boolean isHasDetails()
	{
		return descriptor.getDetailsMethod() != null;
	}
	
	/**
	 * Returns list of action names
	 * 
	 * @return list of action names
	 * 
	 */
	public List<String> getActionNames()
	{
		return descriptor.getActionNames();
	}
	
	/**
	 * Processes action
	 * 
	 * @return response
	 * 
	 */
	public Object processAction(String action)
	{
		return descriptor.processAction(result, action);
	}
	
	/**
	 * Processes remove
	 * 
	 * @return response
	 * 
	 */
	public Object onRemove()
	{
		Object response = descriptor.onRemove(result);
		// delegate processing to children
		if (children != null)
		{
			for (ResultNode child : children)
			{
				child.onRemove();
				if (guard)
				{
					break;
				}
			}
		}
		return response;
	}
	
	/**
	 * Adds children to this node.
	 * 
	 * @param children
	 *            children
	 */
	public void addChildren(List<? extends ResultNode> children)
	{
		if (children != null)
		{
			for (ResultNode child : children)
			{
				addChild(child);
				if (guard)
				{
					break;
				}
			}
		}
	}
	
	/**
	 * Adds child to this node.
	 * 
	 * @param child
	 *            child node
	 */
	public void addChild(ResultNode child)
	{
		if (child != null)
		{
			child.parent = this;
			children.add(child);
		}
	}
	
	/**
	 * Adds child at specified index.
	 * 
	 * @param index
	 *            index to insert node at
	 * @param child
	 *            node to insert
	 */
	public void addChild(int index, ResultNode child)
	{
		if (child == null)
		{
			return;
		}
		// if index is outside of scope just append it to the end
		if (index < 0 || index > children.size())
		{
			addChild(child);
		}
		else
		{
			child.parent = this;
			children.add(index, child);
		}
	}
	
	/**
	 * Returns node's children.
	 * 
	 * @return children
	 */
	public List<ResultNode> getChildren()
	{
		return children;
	}
	
	public Object getResult()
	{
		return result;
	}
	
	/**
	 * Returns node's analysis result descriptor.
	 * 
	 * @return descriptor
	 * 
	 */
	public ResultDescriptor getTaskResultDescriptor()
	{
		return descriptor;
	}
	
	/**
	 * Sets node's analysis result descriptor.
	 * 
	 * @param descriptor
	 *            analysis result descriptor
	 */
	public void setTaskResultDescriptor(ResultDescriptor descriptor)
	{
		if (descriptor == null)
		{
			throw new IllegalArgumentException(messages[0]);
		}
		this.descriptor = descriptor;
	}
	
	/**
	 * Returns parent.
	 * 
	 * @return parent
	 */
	public ResultNode getParent()
	{
		return parent;
	}
	
	/**
	 * Returns string representation of node and all of its children (recursive) with indent.
	 * 
	 * @param indent
	 *            to format tree in
	 * @return string string representation of node and all of its children (recursive)
	 */
	public String recursiveToString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(indent(indent) + this.toString());
		if (children != null)
		{
			for (ResultNode child : children)
			{
				sb.append("\n" + child.recursiveToString(indent + INDENT_STEP));
				if (guard)
				{
					break;
				}
			}
		}
		return sb.toString();
	}
	
	private String indent(int indent)
	{
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < indent)
		{
			sb.append(" ");
			i++;
			if (guard)
			{
				break;
			}
		}
		return sb.toString();
	}
	
	@Override
	public String toString()
	{
		return getDisplayName() + "" + descriptor + "";
	}
	
	public static boolean				guard;
	private static final String[]		messages	= { "".intern(), "".intern(), "".intern() };
}
