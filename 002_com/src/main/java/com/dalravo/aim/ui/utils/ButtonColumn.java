package com.dalravo.aim.ui.utils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Draws a button, labelled with the cell's value, in one column of a table. A click calls the
 * action with the table as the event source and the clicked model row as the action command.
 */
public class ButtonColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener
{
	private static final long serialVersionUID = 1L;

	private final JTable mTable;
	private final Action mAction;
	private final JButton mRenderButton = new JButton();
	private final JButton mEditButton = new JButton();
	private Object mEditorValue;

	/**
	 * @param table the table holding the column
	 * @param action called when a button is clicked
	 * @param column the column's index in the table's view
	 */
	public ButtonColumn(JTable table, Action action, int column)
	{
		mTable = table;
		mAction = action;
		mEditButton.setFocusPainted(false);
		mEditButton.addActionListener(this);

		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		tableColumn.setCellRenderer(this);
		tableColumn.setCellEditor(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		mRenderButton.setText(value == null ? "" : value.toString());
		return mRenderButton;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		mEditorValue = value;
		mEditButton.setText(value == null ? "" : value.toString());
		return mEditButton;
	}

	@Override
	public Object getCellEditorValue()
	{
		return mEditorValue;
	}

	/** The edit button was clicked: stop editing, then run the action for the model row. */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		int row = mTable.convertRowIndexToModel(mTable.getEditingRow());
		fireEditingStopped();
		mAction.actionPerformed(new ActionEvent(mTable, ActionEvent.ACTION_PERFORMED, String.valueOf(row)));
	}
}
