<%@ page contentType="text/html" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://www.esri.com/arcgis/webcontrols" prefix="ags" %>
<f:view>
<html>
<head><title>webcontrols</title></head>
<body>
<h:form id="form">
  <%-- opens a web context on the map service of the server on this machine --%>
  <ags:context id="ctx" resource="@localhost" />
  <h:outputText value="Map: #{sessionScope.ctx.webMap.focusMapName}" />
  <p>
    <h:inputText id="name">
      <ags:fieldValidator specialCharacters=" " />
    </h:inputText>
    <h:commandButton id="check" value="Check" />
    <h:messages />
  </p>
</h:form>
</body>
</html>
</f:view>
