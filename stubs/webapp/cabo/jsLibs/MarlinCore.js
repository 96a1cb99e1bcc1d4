// Stand-in for the UI framework that OHW is written against (see README, "Stand-in").
// Written from this project's callers only; it is not the framework itself.

// Sets each named field of the form to its value in params, adding a hidden field where the
// form has none, then submits the form. submit() skips onsubmit, so onsubmit (which saves the
// page's state) is run first. validate is not used: the stand-in validates nothing.
function submitForm(formName, validate, params)
{
  var form = document.forms[formName];
  for (var name in params)
  {
    var field = form.elements[name];
    if (field == null)
    {
      field = document.createElement("input");
      field.type = "hidden";
      field.name = name;
      form.appendChild(field);
    }
    if (field.nodeName)
      field.value = params[name];
    else
      for (var i = 0; i < field.length; i++)
        field[i].value = params[name];
  }
  if (form.onsubmit)
    form.onsubmit();
  form.submit();
}
